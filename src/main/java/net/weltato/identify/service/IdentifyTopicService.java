/*
 * Manages identified topics and their solving details, plus usage statistics for a teacher's
 * students. addOne resolves a subject id from the subject name and saves the topic. It then saves
 * a solving detail linked by the new topic id, so the topic must be inserted first. Query methods
 * fill mapper rows with names from the term-subject, user and class cache services. The students
 * counted come either from one class or from every class the user cache lists for the teacher,
 * merged without repeats by getStudentIdByTeacherId.
 */
package net.weltato.identify.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.core.web.annotation.NotValid;
import com.we.service.ClassCacheUtilService;
import com.we.service.TermSubjectCacheService;
import com.we.service.UserCacheService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import net.weltato.identify.dao.CaptureResultBaseDao;
import net.weltato.identify.dao.IdentifyTopicDao;
import net.weltato.identify.dto.IdentifyTopicDto;
import net.weltato.identify.dto.UsageRankDto;
import net.weltato.identify.param.IdentifyTopicParam;
import net.weltato.identify.param.IdentifyTopicSelectParam;
import net.weltato.identify.param.IdentifyTopicUpdateForm;
import net.weltato.identify.param.SolvingDetailParam;
import net.weltato.identify.param.UsageRankSelectParam;

import org.reflections.util.Utils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class IdentifyTopicService extends DtoBaseService<IdentifyTopicDao,IdentifyTopicParam,IdentifyTopicDto>implements IIdentifyTopicService {

    /**
     * Concrete SolvingDetailService, used here to add details after a topic insert and to
     * bulk-delete them with topics.
     */
    @Autowired
    SolvingDetailService solvingDetailServiceImpl;

    @Autowired
    CaptureResultBaseDao captureResultBaseDao;

    @Autowired
    IdentifyTopicDao identifyTopicDao;

    @Autowired
    UserCacheService userCacheService;

    @Autowired
    TermSubjectCacheService termSubjectCacheService;

    @Autowired
    ClassCacheUtilService classCacheUtilService;

    @Override
    public IdentifyTopicDto addOne(IdentifyTopicParam objectAdd) {
        // When several subjects share the name, the first one the cache returns is used; with no
        // match, subjectId stays as the caller set it.
        if (!Utils.isEmpty(objectAdd.getSubjectName())){
            List<SubjectDto> byName = termSubjectCacheService.getSubjectByName(objectAdd.getSubjectName());
            if (!Util.isEmpty(byName)){
                objectAdd.setSubjectId(byName.get(0).getId());
            }
        }
        SolvingDetailParam solvingDetailParam = null;
        // A topic without a solving detail is flagged with identifyEmpty = 1 and gets no detail
        // row. Otherwise the detail is prepared now but saved only after the topic has an id.
        if (!Util.isEmpty(objectAdd.getSolvingDetail())){
             solvingDetailParam = new SolvingDetailParam().setDetail(objectAdd.getSolvingDetail())
                    .setCoordinate(objectAdd.getCoordinate());
             solvingDetailParam.setCreaterId(objectAdd.getCreaterId());
        }else {
            objectAdd.setIdentifyEmpty(1);
        }
        IdentifyTopicDto add = super.add(objectAdd);
        // solvingDetailParam is non-null only when a detail was supplied; the new topic's id links
        // the detail to it.
        if (!Util.isEmpty(solvingDetailParam)){
            solvingDetailParam.setIdentifyId(add.getId());
            solvingDetailServiceImpl.addOne(solvingDetailParam);
        }
        return add;
    }

    public List<IdentifyTopicDto> addBatch(List<IdentifyTopicParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(IdentifyTopicUpdateForm objectUpdate) {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<IdentifyTopicUpdateForm> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    public IdentifyTopicDto get(long id) {
        return super.get(id);
    }

    public List<IdentifyTopicDto> list(List<Long> idList, Page page) {
        return super.list(idList,page);
    }

    public List<IdentifyTopicDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap,page);
    }

    /**
     * Blank times become null. Rows with a non-zero subjectId get their name from the term-subject
     * cache, or null when the cache has no such subject. The filled list is stored on the page,
     * which is returned.
     */
    public Page<IdentifyTopicDto> queryList(Page page, IdentifyTopicSelectParam param) {
        if (Utils.isEmpty(param.getEndTime())){
            param.setEndTime(null);
        }
        if (Utils.isEmpty(param.getStartTime())){
            param.setStartTime(null);
        }
        List<IdentifyTopicDto> identifyTopicDtos = identifyTopicDao.queryList(param, page);
        identifyTopicDtos.forEach(identifyTopicDto -> {
            if (identifyTopicDto.getSubjectId() != null && identifyTopicDto.getSubjectId() != 0) {
                SubjectDto subjectDto = termSubjectCacheService.getSubject(identifyTopicDto.getSubjectId());
                identifyTopicDto.setSubjectName(subjectDto == null ? null : subjectDto.getName());
            }
        });
        page.setList(identifyTopicDtos);
        return page;
    }

    /**
     * Deletes the topics, then their solving details. The result reflects only the topic delete,
     * so true means at least one topic row was removed.
     */
    @Override
    public boolean deleteBatchIdentify(List<Long> identifyIds) {
        int i = identifyTopicDao.deleteBatchIdentify(identifyIds);
        solvingDetailServiceImpl.deleteBatchDetail(identifyIds);
        if (i > 0) {
            return true;
        }
        return false;
    }

    /**
     * Keeps only subjects the term-subject cache knows. Each row gets its name from the cache, and
     * rows whose subject is missing are dropped through the iterator, which avoids
     * ConcurrentModificationException during the loop.
     */
    public List<net.weltato.identify.dto.SubjectDto> querySubject(Long userId, int type) {
        List<net.weltato.identify.dto.SubjectDto> subjectDtos = identifyTopicDao.querySubject(userId, type);
        Iterator<net.weltato.identify.dto.SubjectDto> iterator = subjectDtos.iterator();
        while (iterator.hasNext()) {
            net.weltato.identify.dto.SubjectDto next = iterator.next();
            SubjectDto subjectDto = termSubjectCacheService.getSubject(next.getSubjectId());
            if (!Util.isEmpty(subjectDto)) {
                next.setSubjectName(subjectDto.getName());
            }else {
                iterator.remove();
            }
        }
        return subjectDtos;
    }

    /**
     * Counts usage among all students in the teacher's classes; with no students it returns 0
     * without a query.
     */
    public int countStudentUsingToday(Long teacherId, Long subjectId, @NotValid String beginTime, @NotValid String endTime) {
        //根据老师id 获得班级id后 获得所有学生id
       List<Long> studentIds = getStudentIdByTeacherId(teacherId);
       if (Util.isEmpty(studentIds)) {
           return 0;
       }
       // Today is used for both bounds only when both are blank. If just one is blank, the given
       // pair passes through unchanged, blank included.
       if (Utils.isEmpty(beginTime) && Utils.isEmpty(endTime)) {
           return identifyTopicDao.countStudentUsage(teacherId, studentIds, subjectId, DateUtil.nowDateString(), DateUtil.nowDateString());
       }
       return identifyTopicDao.countStudentUsage(teacherId, studentIds, subjectId, beginTime, endTime);
    }

    /**
     * With a non-zero classId, the students and the class name come from that one class, and every
     * row shares that name. Otherwise students come from all of the teacher's classes, and each
     * row's class name is looked up per student.
     */
    public List<UsageRankDto> countStudentUsing(UsageRankSelectParam param, Page page) {
        List<Long> studentIds = null;
        AtomicReference<String> className = new AtomicReference<>();
        if (param.getClassId() != null && param.getClassId() != 0) {
            studentIds = userCacheService.list4ClassStudent(param.getClassId());
            ClassDto classDto = classCacheUtilService.getClassDto(param.getClassId());
            if (classDto != null) {
                className.set(classDto.getName());
            }
        } else {
            studentIds = getStudentIdByTeacherId(param.getTeacherId());
        }
        // With no students the ranking query is skipped and a new mutable empty list is returned.
        if (Util.isEmpty(studentIds)) {
            return new ArrayList<>();
        }
        List<UsageRankDto> usageRankDtos = identifyTopicDao.countStudentUsingRanking(param, studentIds, page);
        usageRankDtos.forEach(usageRankDto -> {
            UserDetailDto userDetailDto = userCacheService.getUserDetailDto(usageRankDto.getUserId());
            usageRankDto.setUserName(userDetailDto.getFullName());
            usageRankDto.setAvatar(userDetailDto.getAvatar());
            // className is reset to null first, so a student with no class or an unknown class
            // does not keep the previous row's name. For example, if row 1 is in class A and row 2
            // has no class, row 2 gets null, not A. Only the first of a student's classes is used.
            if (param.getClassId() == null || param.getClassId() == 0) {
                className.set(null);
                Long[] classIds = userCacheService.getUserClass(usageRankDto.getUserId());
                if (classIds.length > 0) {
                    ClassDto classDto = classCacheUtilService.getClassDto(classIds[0]);
                    if (classDto != null) {
                        className.set(classDto.getName());
                    }
                }
            }
            usageRankDto.setClassName(className.get());
        });
        return usageRankDtos;
    }

    /**
     * Runs the same mapper query as queryList with a fresh Page, but skips the time normalisation
     * and subject-name filling.
     */
    public List<IdentifyTopicDto> getIdentifyListByStudentIdAndType(IdentifyTopicSelectParam param) {
        return identifyTopicDao.queryList(param, new Page());
    }

    /**
     * Collects the students of every class the cache lists for the teacher, keeping each student
     * once in first-seen order. For example, classes 1 and 2 with students [7,8] and [8,9] give
     * [7,8,9].
     */
    private List<Long> getStudentIdByTeacherId(Long teacherId) {
        Long[] classIds = userCacheService.getUserClass(teacherId);
        List<Long> studentIds = new ArrayList<>();
        for (int i = 0; i < classIds.length; i++) {
            List<Long> list = userCacheService.list4ClassStudent(classIds[i]);
            studentIds.addAll(list);
        }
        return studentIds.stream().distinct().collect(Collectors.toList());
    }
}
