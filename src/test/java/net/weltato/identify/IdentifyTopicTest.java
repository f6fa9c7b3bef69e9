/*
 * Exercises the topic, solving detail, capture and recommendation services together in one Spring
 * context, against seeded platform data in which subject 1 is Math, subject 2 is English and
 * teacher 100's students 201, 202 and 203 carry fixed names, avatars and classes. Topics are added
 * through add, whose studentId becomes the creater id, so usage counts are attributed per student.
 * The class-level transaction rolls back each test's rows, and direct SQL backdates rows where a
 * time filter matters. Some counts are read straight from IdentifyTopicDao to check its
 * per-student queries.
 */
package net.weltato.identify;

import static org.junit.jupiter.api.Assertions.*;

import com.we.core.common.util.DateUtil;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.weltato.identify.dao.IdentifyTopicDao;

import net.weltato.identify.dto.IdentifyTopicDto;
import net.weltato.identify.dto.QuestionRecommendDto;
import net.weltato.identify.dto.SolvingDetailDto;
import net.weltato.identify.dto.UsageRankDto;
import net.weltato.identify.param.CaptureResultParam;
import net.weltato.identify.param.IdentifyTopicParam;
import net.weltato.identify.param.IdentifyTopicSelectParam;
import net.weltato.identify.param.IdentifyTopicUpdateForm;
import net.weltato.identify.param.QuestionRecommendParam;
import net.weltato.identify.param.SolvingDetailUpdateForm;
import net.weltato.identify.param.UsageRankSelectParam;
import net.weltato.identify.service.CaptureResultBaseService;
import net.weltato.identify.service.IdentifyTopicService;
import net.weltato.identify.service.QuestionRecommendBaseService;
import net.weltato.identify.service.SolvingDetailService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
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

    @Autowired
    QuestionRecommendBaseService recommends;

    @Autowired
    IdentifyTopicDao identifyTopicDao;

    @Autowired
    JdbcTemplate jdbcTemplate;

    IdentifyTopicDto add(long studentId, Long subjectId, int type, String solvingDetail) {
        IdentifyTopicParam param = new IdentifyTopicParam();
        param.setSubjectId(subjectId);
        param.setType(type);
        param.setCreaterId(studentId);
        param.setSolvingDetail(solvingDetail);
        return topics.addOne(param);
    }

    @Test
    void addOneWritesTheParsedSolvingDetailOrMarksTheTopicEmpty() {
        // No subjectId is given: the service resolves the name English to subject 2, as the first
        // assert expects.
        IdentifyTopicParam param = new IdentifyTopicParam();
        param.setSubjectName("English");
        param.setSolvingDetail("{\"answer\":\"B\"}");
        param.setCoordinate("[1,2]");
        IdentifyTopicDto topic = topics.addOne(param);
        assertEquals(List.of(2L, 0), List.of(topic.getSubjectId(), topic.getIdentifyEmpty()));
        SolvingDetailDto detail = details.queryDetail(topic.getId());
        // The stored JSON text comes back parsed, the object as a Map and the array as a List
        // whose elements must equal the Integers 1 and 2.
        assertEquals(List.of(Map.of("answer", "B"), List.of(1, 2)), List.of(detail.getDetail(), detail.getCoordinate()));

        SolvingDetailUpdateForm form = new SolvingDetailUpdateForm();
        // The update finds the detail by identifyId alone; id stays null.
        form.setIdentifyId(topic.getId());
        form.setDetail("{\"answer\":\"C\"}");
        details.updateDetailByIdentifyId(form);
        assertEquals(Map.of("answer", "C"), details.queryDetail(topic.getId()).getDetail());

        // With no solving detail the topic is flagged empty and no detail row is written.
        IdentifyTopicDto empty = add(203, 1L, 1, null);
        assertEquals(1, empty.getIdentifyEmpty());
        assertNull(details.queryDetail(empty.getId()));
    }

    @Test
    void topicCrud() {
        // The first param is left blank and the second has only subject 2, so the subject filter
        // below separates them.
        IdentifyTopicParam second = new IdentifyTopicParam();
        second.setSubjectId(2L);
        List<IdentifyTopicDto> added = topics.addBatch(List.of(new IdentifyTopicParam(), second));
        long first = added.get(0).getId();
        IdentifyTopicUpdateForm form = new IdentifyTopicUpdateForm();
        form.setId(first);
        form.setType(3);
        assertEquals(1, topics.updateOne(form));
        // Reuses the form, still carrying type 3, so both topics end with type 3; updateBatch
        // returns 1 for its one form.
        form.setId(added.get(1).getId());
        assertEquals(1, topics.updateBatch(List.of(form)));
        assertEquals(3, topics.get(first).getType());
        assertEquals(2, topics.list(List.of(first, added.get(1).getId()), null).size());
        // Only the second topic has subject 2, so the map filter on subject and type yields just
        // its id.
        assertEquals(List.of(added.get(1).getId()), topics.list(Map.of("subjectId", 2L, "type", 3), new Page())
                .stream().map(IdentifyTopicDto::getId).toList());
        assertEquals(1, topics.delete(first));
        // The first topic is already gone, so deleting both ids removes one row and returns 1.
        assertEquals(1, topics.delete(List.of(first, added.get(1).getId())));
        assertNull(topics.get(first));
    }

    @Test
    void queryListNamesAndPagesAndQuerySubjectKeepsKnownSubjects() {
        // Two type-1 topics in subjects 1 and 2, and one type-2 topic in subject 99, which has no
        // known name.
        add(203, 1L, 1, null);
        add(203, 2L, 1, null);
        add(203, 99L, 2, null);
        IdentifyTopicSelectParam param = new IdentifyTopicSelectParam();
        param.setStudentId(203L);
        param.setType(1);
        // An empty startTime sets no lower bound, so both type-1 topics match.
        param.setStartTime("");
        Page<IdentifyTopicDto> page = new Page<>();
        page.setPageSize(1);
        // Page size 1 keeps one row; the expected English shows the later-added topic first.
        assertEquals(List.of("English"), topics.queryList(page, param).getList().stream().map(IdentifyTopicDto::getSubjectName).toList());
        // Takes no page, so both type-1 topics come back.
        assertEquals(2, topics.getIdentifyListByStudentIdAndType(param).size());
        // Distinct subjects of the student's type-1 topics, expected as Math then English.
        assertEquals(List.of("Math", "English"), topics.querySubject(203L, 1).stream().map(s -> s.getSubjectName()).toList());
        // Subject 99 has no known name, so type 2 gives an empty list rather than an entry without
        // a name.
        assertEquals(List.of(), topics.querySubject(203L, 2));
        param.setType(2);
        // queryList keeps the row for subject 99 but leaves its name null, unlike querySubject
        // above.
        assertNull(topics.queryList(new Page<>(), param).getList().get(0).getSubjectName());
    }

    @Test
    void deleteCaptureResultRemovesItsTopicsAndDetails() {
        IdentifyTopicDto topic = add(203, 1L, 1, "{}");
        CaptureResultParam capture = new CaptureResultParam();
        // The capture points at the topic through identifyId; deleting the capture is expected to
        // remove that topic and its detail too.
        capture.setIdentifyId(topic.getId());
        long id = captures.addBaseEntity(capture).getId();
        // Returns the number of captures deleted: 1 here, and 0 for the empty list below.
        assertEquals(1, captures.deleteCaptureResult(List.of(id)));
        assertNull(captures.queryCaptureDetail(id));
        // longValue passes a primitive, which selects get(long); a Long would first match any
        // overload taking Object.
        assertNull(topics.get(topic.getId().longValue()));
        assertNull(details.queryDetail(topic.getId()));
        assertEquals(0, captures.deleteCaptureResult(List.of()));
    }

    /**
     * Formats each ranked row as name, avatar, class name and count, in the order
     * countStudentUsing returns them.
     */
    List<String> ranking(UsageRankSelectParam param) {
        return topics.countStudentUsing(param, new Page()).stream()
                .map(d -> d.getUserName() + " " + d.getAvatar() + " " + d.getClassName() + " " + d.getNumber()).toList();
    }

    @Test
    void usageCountsAndRanksTheTeachersStudents() {
        // Today 203 has two topics and 201 has one; 202's single topic is backdated to a fixed
        // past day.
        add(203, 1L, 1, null);
        add(203, 2L, 1, null);
        add(201, 1L, 1, null);
        jdbcTemplate.update("UPDATE identify_topic SET create_time = '2020-01-01' WHERE id = ?", add(202, 1L, 1, null).getId());
        // For teacher 100 with no class or dates, the expected 2 matches the two students active
        // today, 201 and 203, not the three topics.
        assertEquals(2, topics.countStudentUsingToday(100L, null, "", null));
        // Class 0 filters nothing; a range of just the backdated day finds only 202.
        assertEquals(1, topics.countStudentUsingToday(100L, 0L, "2020-01-01", "2020-01-01"));
        // Teacher 101 is expected to have no student usage.
        assertEquals(0, topics.countStudentUsingToday(101L, null, null, null));

        UsageRankSelectParam param = new UsageRankSelectParam();
        // Class 11 holds 203 and 202 under the name Class 2; with no date range 202's backdated
        // topic still counts, and rows go highest count first.
        param.setClassId(11L);
        assertEquals(List.of("Liu Yang avatars/203.png Class 2 2", "Chen Jie avatars/202.png Class 2 1"), ranking(param));
        param.setClassId(0L);
        // With class 0 the teacher's students are ranked: 202 now shows Class 1, so the class name
        // shown depends on whether a class was asked for, and the ties at 1 come 201 before 202.
        param.setTeacherId(100L);
        assertEquals(List.of("Liu Yang avatars/203.png Class 2 2", "Wang Fang avatars/201.png Class 1 1",
                "Chen Jie avatars/202.png Class 1 1"), ranking(param));
        param.setClassId(12L);
        // Class 12 yields no ranked rows.
        assertEquals(List.of(), ranking(param));

        // A capture by 203 in subject 1 whose wrong count is raised twice.
        CaptureResultParam capture = new CaptureResultParam();
        capture.setIdentifyId(9001L);
        capture.setSubjectId(1L);
        capture.setCreaterId(203L);
        captures.addBaseEntity(capture);
        captures.updateWrongNumber(9001L);
        captures.updateWrongNumber(9001L);
        // Subject 1 from today: 202's topic is backdated and 203's second topic is in subject 2,
        // leaving one topic each for 201 and 203, though classId is still 12.
        param.setSubjectId(1L);
        param.setStartTime(DateUtil.nowDateString());
        assertEquals(Map.of(201L, 1, 203L, 1), counts(identifyTopicDao.countStudentUsageIdentify(param)));
        // Wrong counts are summed per student: two increments on 203's capture give 2.
        assertEquals(Map.of(203L, 2), counts(identifyTopicDao.countStudentUsageWrong(param)));
    }

    /**
     * Collectors.toMap throws IllegalStateException on a repeated userId, so these asserts also
     * require one row per student.
     */
    Map<Long, Integer> counts(List<UsageRankDto> rows) {
        return rows.stream().collect(Collectors.toMap(UsageRankDto::getUserId, UsageRankDto::getNumber));
    }

    @Test
    void questionRecommendCrudAndListPage() {
        QuestionRecommendParam param = new QuestionRecommendParam();
        param.setIdentifyId(9001L);
        param.setQuestionId(7L);
        // add writes the new id back into param, so the update below finds the row through the
        // same object.
        long id = recommends.add(param).getId();
        param.setQuestionId(8L);
        assertEquals(1, recommends.update(param));
        assertEquals(8L, recommends.get(id).getQuestionId());
        Page<QuestionRecommendDto> page = new Page<>();
        // listPage filters by identifyId and fills and returns the very page passed in.
        assertSame(page, recommends.listPage(Map.of("identifyId", 9001L), page));
        assertEquals(List.of(id), page.getList().stream().map(QuestionRecommendDto::getId).toList());
        assertEquals(1, recommends.delete(id));
        assertNull(recommends.get(id));
    }
}
