/*
 * MyBatis mapper for identified topics and usage statistics, called from IdentifyTopicService.
 * That service fills its rows with names from cache services and supplies the student id lists
 * used by the counting queries.
 */
package net.weltato.identify.dao;

import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import net.weltato.identify.dto.IdentifyTopicDto;
import net.weltato.identify.dto.SubjectDto;
import net.weltato.identify.dto.UsageRankDto;
import net.weltato.identify.param.IdentifyTopicParam;
import net.weltato.identify.param.IdentifyTopicSelectParam;
import net.weltato.identify.param.UsageRankSelectParam;

import org.apache.ibatis.annotations.Param;

public interface IdentifyTopicDao extends BaseMapper<IdentifyTopicParam> {

    List<IdentifyTopicDto> queryList(@Param("param") IdentifyTopicSelectParam selectParam, @Param("page") Page page);

    int deleteBatchIdentify(List<Long> identifyIds);

    List<SubjectDto> querySubject(@Param("userId") Long userId, @Param("type") Integer type);

    /**
     * Times arrive as strings; countStudentUsingToday passes today's date string as both bounds
     * when the caller gives neither.
     */
    int countStudentUsage(@Param("teacherId") Long teacherId,  @Param("studentId") List<Long> studentId,
                                 @Param("subjectId") Long subjectId,
                                 @Param("beginTime") String beginTime, @Param("endTime") String endTime);

    List<UsageRankDto> countStudentUsageIdentify(@Param("param") UsageRankSelectParam param);

    List<UsageRankDto> countStudentUsageWrong(@Param("param") UsageRankSelectParam param);

    /**
     * countStudentUsing returns early instead of calling this with an empty studentIds list.
     */
    List<UsageRankDto> countStudentUsingRanking(@Param("param") UsageRankSelectParam param, @Param("studentIds") List<Long> studentIds, @Param("page") Page page);
}
