/*
 * Manages capture results on top of the generic DtoBaseService. It adds filtered queries that fill
 * in subject names through ISubjectBaseService, and a delete that also removes the linked identify
 * topics and solving details. Deletion reads the linked identify ids first, then removes the
 * capture rows, then hands those ids to IIdentifyTopicService and ISolvingDetailService. The
 * class-level @Transactional wraps each public method called through the Spring bean in a
 * transaction.
 */
package net.weltato.identify.service;

import com.we.base.subject.dto.SubjectDto;
import com.we.base.subject.service.ISubjectBaseService;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.weltato.identify.dao.CaptureResultBaseDao;
import net.weltato.identify.dto.CaptureResultDto;
import net.weltato.identify.enums.CaptureStatus;
import net.weltato.identify.param.CaptureResultParam;
import net.weltato.identify.param.CaptureSelectParam;

import org.reflections.util.Utils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CaptureResultBaseService extends DtoBaseService<CaptureResultBaseDao, CaptureResultParam, CaptureResultDto> implements ICaptureResultBaseService {

    @Autowired
    private CaptureResultBaseDao captureResultBaseDao;

    @Autowired
    private IIdentifyTopicService identifyTopicService;

    @Autowired
    private ISolvingDetailService solvingDetailService;

    @Autowired
    private ISubjectBaseService subjectBaseService;

    /**
     * Calls the inherited list and returns the page argument itself, so the caller sees whatever
     * the base class stored in it; the base call's own return value is dropped.
     */
    public Page<CaptureResultDto> listPage(Object object, Page page) {
        super.list(object, page);
        return page;
    }

    /**
     * Passes the enum's integer key to the mapper; a null captureStatus throws
     * NullPointerException before any update runs.
     */
    public int updateStatus(Long captureResultId, CaptureStatus captureStatus) {
        return captureResultBaseDao.updateStatus(captureResultId, captureStatus.getKey());
    }

    /**
     * Returns the number of capture rows deleted. When Util.isEmpty reports the ids empty, it
     * returns 0 and makes no mapper call.
     */
    public int deleteCaptureResult(List<Long> ids) {
        if (Util.isEmpty(ids)){
            return 0;
        }
        // Read before the delete below, because the lookup uses the same capture ids that the
        // delete removes.
        List<Long> identifyIds = captureResultBaseDao.queryIdentifyId(ids);
        int i = captureResultBaseDao.deleteCaptureResult(ids);
        // Topics and solving details are removed only when linked identify ids were found; the
        // returned count still covers capture rows only.
        if (!Util.isEmpty(identifyIds)){
            identifyTopicService.deleteBatchIdentify(identifyIds);
            solvingDetailService.deleteBatchDetail(identifyIds);
        }
        return i;
    }

    public List<CaptureResultDto> queryCaptureResult(CaptureSelectParam param, Page page) {
        // Blank start and end times are normalised to null, so the mapper receives a single form
        // for an absent bound.
        if (Utils.isEmpty(param.getEndTime())){
            param.setEndTime(null);
        }
        if (Utils.isEmpty(param.getStartTime())){
            param.setStartTime(null);
        }
        List<CaptureResultDto> captureResultDtos = captureResultBaseDao.queryCaptureResult(param, page);
        if (!Util.isEmpty(captureResultDtos)){
            // AtomicReference lets the lambda below reassign the subject. With subjectId 5, the
            // subject is fetched once and every row gets its name. With subjectId null or 0, it is
            // fetched per row from that row's own subjectId, and a row whose lookup returns null
            // gets no name.
            AtomicReference<SubjectDto> subjectDto = new AtomicReference<>();
            if (param.getSubjectId() != null && param.getSubjectId() != 0) {
                subjectDto.set(subjectBaseService.get(param.getSubjectId()));
            }
            captureResultDtos.forEach(captureResultDto -> {
                if (param.getSubjectId() == null || param.getSubjectId() == 0) {
                    subjectDto.set(subjectBaseService.get(captureResultDto.getSubjectId()));
                }
                if (subjectDto.get() != null) {
                    captureResultDto.setSubjectName(subjectDto.get().getName());
                }
            });
        }
        return captureResultDtos;
    }

    /**
     * Builds a probe DTO with only identifyId set and delegates to the inherited get.
     */
    public CaptureResultDto getByIdentifyId(long identifyId) {
        CaptureResultDto param = new CaptureResultDto();
        param.setIdentifyId(identifyId);
        return get(param);
    }

    public CaptureResultDto addBaseEntity(CaptureResultParam captureResultParam) {
        return super.add(captureResultParam);
    }

    /**
     * Returns the mapper's result unchanged when it is null; otherwise the subject name is filled
     * only when ISubjectBaseService finds that subject.
     */
    public CaptureResultDto queryCaptureDetail(Long id) {
        CaptureResultDto captureResultDto = captureResultBaseDao.querySingle(id);
        if (captureResultDto != null) {
            SubjectDto subjectDto = subjectBaseService.get(captureResultDto.getSubjectId());
            if (subjectDto != null) {
                captureResultDto.setSubjectName(subjectDto.getName());
            }
        }
        return captureResultDto;
    }

    /**
     * Always returns true; the mapper call returns nothing, so the result does not tell whether
     * any row changed.
     */
    public boolean incrementPrintNumber(Long identifyId) {
        captureResultBaseDao.incrementPrintNumber(identifyId);
        return true;
    }

    /**
     * Like incrementPrintNumber, returns true whatever the mapper affected.
     */
    public boolean updateWrongNumber(Long identifyId) {
        captureResultBaseDao.updateWrongNumber(identifyId);
        return true;
    }

    /**
     * Empty input short-circuits to the shared immutable Collections.EMPTY_LIST, so callers must
     * not add to the result in that case.
     */
    public List<CaptureResultDto> queryByWorkId(List<Long> workIds) {
        if (Util.isEmpty(workIds)) {
            return Collections.EMPTY_LIST;
        }
        return captureResultBaseDao.queryByWorkId(workIds);
    }
}
