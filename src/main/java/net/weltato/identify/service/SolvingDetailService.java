/*
 * Stores solving details for identified topics through the generic DtoBaseService and
 * SolvingDetailDao. IdentifyTopicService adds a detail after inserting its topic and calls the
 * bulk delete when topics are removed. On read, queryDetail turns the stored detail and coordinate
 * values into objects parsed by Nutz Json.
 */
package net.weltato.identify.service;

import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import net.weltato.identify.dao.SolvingDetailDao;
import net.weltato.identify.dto.SolvingDetailDto;
import net.weltato.identify.param.SolvingDetailParam;
import net.weltato.identify.param.SolvingDetailUpdateForm;

import org.nutz.json.Json;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SolvingDetailService extends DtoBaseService<SolvingDetailDao,SolvingDetailParam,SolvingDetailDto> implements ISolvingDetailService {
    @Autowired
    SolvingDetailDao solvingDetailDao;

    @Override
    public SolvingDetailDto addOne(SolvingDetailParam objectAdd) {
        return super.add(objectAdd);
    }

    public List<SolvingDetailDto> addBatch(List<SolvingDetailParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(SolvingDetailUpdateForm objectUpdate) {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<SolvingDetailUpdateForm> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    public List<SolvingDetailDto> list(List<Long> idList, Page page) {
        return super.list(idList,page);
    }

    public List<SolvingDetailDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap,page);
    }

    /**
     * Each field is parsed only when the row exists and that field is non-empty. The value is
     * converted with toString and parsed by Nutz Json, so the returned DTO holds a parsed
     * structure rather than the raw stored text.
     */
    public SolvingDetailDto queryDetail(Long identifyId) {
        SolvingDetailDto solvingDetailDto = solvingDetailDao.queryDetail(identifyId);
        if (!Util.isEmpty(solvingDetailDto) && !Util.isEmpty(solvingDetailDto.getDetail())) {
            solvingDetailDto.setDetail(Json.fromJson(solvingDetailDto.getDetail().toString()));
        }
        if (!Util.isEmpty(solvingDetailDto) && !Util.isEmpty(solvingDetailDto.getCoordinate())) {
            solvingDetailDto.setCoordinate(Json.fromJson(solvingDetailDto.getCoordinate().toString()));
        }
        return solvingDetailDto;
    }

    /**
     * Returns true only when the mapper reports at least one deleted row; ids that have no details
     * give false without an error.
     */
    @Override
    public boolean deleteBatchDetail(List<Long> identifyIds) {
        int i = solvingDetailDao.deleteBatchDetail(identifyIds);
        if (i > 0) {
            return true;
        }
        return false;
    }

    /**
     * Goes straight to the mapper's updateDetailByIdentifyId rather than the inherited update used
     * by updateOne. Nothing is returned, so callers cannot tell whether any row changed.
     */
    public void updateDetailByIdentifyId(SolvingDetailUpdateForm updateForm) {
        solvingDetailDao.updateDetailByIdentifyId(updateForm);
    }
}
