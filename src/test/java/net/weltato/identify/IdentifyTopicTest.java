package net.weltato.identify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;

import net.weltato.identify.dto.IdentifyTopicDto;
import net.weltato.identify.dto.SolvingDetailDto;
import net.weltato.identify.param.CaptureResultParam;
import net.weltato.identify.param.IdentifyTopicParam;
import net.weltato.identify.param.IdentifyTopicSelectParam;
import net.weltato.identify.param.IdentifyTopicUpdateForm;
import net.weltato.identify.param.SolvingDetailUpdateForm;
import net.weltato.identify.service.CaptureResultBaseService;
import net.weltato.identify.service.IdentifyTopicService;
import net.weltato.identify.service.SolvingDetailService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(classes = IdentifyApplication.class)
@Transactional
class IdentifyTopicTest {

    @Autowired
    IdentifyTopicService topics;

    @Autowired
    SolvingDetailService details;

    @Autowired
    CaptureResultBaseService captures;

    IdentifyTopicDto add(Long subjectId, int type, String solvingDetail) {
        IdentifyTopicParam param = new IdentifyTopicParam();
        param.setSubjectId(subjectId);
        param.setType(type);
        param.setCreaterId(203L);
        param.setSolvingDetail(solvingDetail);
        return topics.addOne(param);
    }

    @Test
    void addOneWritesTheParsedSolvingDetailOrMarksTheTopicEmpty() {
        IdentifyTopicParam param = new IdentifyTopicParam();
        param.setSubjectName("English");
        param.setSolvingDetail("{\"answer\":\"B\"}");
        param.setCoordinate("[1,2]");
        IdentifyTopicDto topic = topics.addOne(param);
        assertEquals(List.of(2L, 0), List.of(topic.getSubjectId(), topic.getIdentifyEmpty()));
        SolvingDetailDto detail = details.queryDetail(topic.getId());
        assertEquals(List.of(Map.of("answer", "B"), List.of(1, 2)), List.of(detail.getDetail(), detail.getCoordinate()));

        SolvingDetailUpdateForm form = new SolvingDetailUpdateForm();
        form.setIdentifyId(topic.getId());
        form.setDetail("{\"answer\":\"C\"}");
        details.updateDetailByIdentifyId(form);
        assertEquals(Map.of("answer", "C"), details.queryDetail(topic.getId()).getDetail());

        IdentifyTopicDto empty = add(1L, 1, null);
        assertEquals(1, empty.getIdentifyEmpty());
        assertNull(details.queryDetail(empty.getId()));
    }

    @Test
    void topicCrud() {
        IdentifyTopicParam second = new IdentifyTopicParam();
        second.setSubjectId(2L);
        List<IdentifyTopicDto> added = topics.addBatch(List.of(new IdentifyTopicParam(), second));
        long first = added.get(0).getId();
        IdentifyTopicUpdateForm form = new IdentifyTopicUpdateForm();
        form.setId(first);
        form.setType(3);
        assertEquals(1, topics.updateOne(form));
        form.setId(added.get(1).getId());
        assertEquals(1, topics.updateBatch(List.of(form)));
        assertEquals(3, topics.get(first).getType());
        assertEquals(2, topics.list(List.of(first, added.get(1).getId()), null).size());
        assertEquals(List.of(added.get(1).getId()), topics.list(Map.of("subjectId", 2L, "type", 3), new Page())
                .stream().map(IdentifyTopicDto::getId).toList());
        assertEquals(1, topics.delete(first));
        assertEquals(1, topics.delete(List.of(first, added.get(1).getId())));
        assertNull(topics.get(first));
    }

    @Test
    void queryListNamesAndPagesAndQuerySubjectKeepsKnownSubjects() {
        add(1L, 1, null);
        add(2L, 1, null);
        add(99L, 2, null);
        IdentifyTopicSelectParam param = new IdentifyTopicSelectParam();
        param.setStudentId(203L);
        param.setType(1);
        param.setStartTime("");
        Page<IdentifyTopicDto> page = new Page<>();
        page.setPageSize(1);
        assertEquals(List.of("English"), topics.queryList(page, param).getList().stream().map(IdentifyTopicDto::getSubjectName).toList());
        assertEquals(2, topics.getIdentifyListByStudentIdAndType(param).size());
        assertEquals(List.of("Math", "English"), topics.querySubject(203L, 1).stream().map(s -> s.getSubjectName()).toList());
        assertEquals(List.of(), topics.querySubject(203L, 2));
    }

    @Test
    void deleteCaptureResultRemovesItsTopicsAndDetails() {
        IdentifyTopicDto topic = add(1L, 1, "{}");
        CaptureResultParam capture = new CaptureResultParam();
        capture.setIdentifyId(topic.getId());
        long id = captures.addBaseEntity(capture).getId();
        assertEquals(1, captures.deleteCaptureResult(List.of(id)));
        assertNull(captures.queryCaptureDetail(id));
        assertNull(topics.get(topic.getId().longValue()));
        assertNull(details.queryDetail(topic.getId()));
        assertEquals(0, captures.deleteCaptureResult(List.of()));
    }
}
