/*
 * MyBatis mapper for solving details, which are looked up, bulk-deleted and updated by identify
 * id. SolvingDetailService wraps it, and topic and capture deletions reach deleteBatchDetail
 * through that service.
 */
package net.weltato.identify.dao;

import com.we.core.db.base.BaseMapper;

import java.util.List;

import net.weltato.identify.dto.SolvingDetailDto;
import net.weltato.identify.param.SolvingDetailParam;
import net.weltato.identify.param.SolvingDetailUpdateForm;

import org.apache.ibatis.annotations.Param;

public interface SolvingDetailDao extends BaseMapper<SolvingDetailParam> {

    SolvingDetailDto queryDetail(Long identifyId);

    int deleteBatchDetail(List<Long> identifyIds);

    void updateDetailByIdentifyId(@Param("updateForm") SolvingDetailUpdateForm updateForm);
}
