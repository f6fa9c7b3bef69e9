/*
 * MyBatis mapper for capture results, called from CaptureResultBaseService. The @Param names are
 * the keys the mapper statements bind to. The three list-only methods without @Param expose their
 * list under MyBatis's default parameter names.
 */
package net.weltato.identify.dao;

import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import net.weltato.identify.dto.CaptureResultDto;
import net.weltato.identify.param.CaptureResultParam;
import net.weltato.identify.param.CaptureSelectParam;

import org.apache.ibatis.annotations.Param;

public interface CaptureResultBaseDao extends BaseMapper<CaptureResultParam> {

    int updateStatus(@Param("captureResultId") Long captureResultId, @Param("status") Integer status);

    List<CaptureResultDto> queryCaptureResult(@Param("selectParam") CaptureSelectParam selectParam, @Param("page") Page page);

    void incrementPrintNumber(@Param("identifyId") Long identifyId);

    CaptureResultDto querySingle(@Param("id") Long id);

    int deleteCaptureResult(List<Long> ids);

    int deleteCaptureResultByIdentifyId(List<Long> ids);

    /**
     * The service calls this before deleteCaptureResult, with the same ids.
     */
    List<Long> queryIdentifyId(List<Long> ids);

    void updateWrongNumber(@Param("identifyId") Long identifyId);

    List<CaptureResultDto> queryByWorkId(@Param("workIds") List<Long> workIds);
}
