/*
 * Mapper for recommended questions with only the inherited BaseMapper operations.
 */
package net.weltato.identify.dao;

import com.we.core.db.base.BaseMapper;

import net.weltato.identify.param.QuestionRecommendParam;

public interface QuestionRecommendBaseDao extends BaseMapper<QuestionRecommendParam> {

}
