/*
 * Service for recommended questions that relies on the generic DtoBaseService, adding only a
 * paging wrapper.
 */
package net.weltato.identify.service;

import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import net.weltato.identify.dao.QuestionRecommendBaseDao;
import net.weltato.identify.dto.QuestionRecommendDto;
import net.weltato.identify.param.QuestionRecommendParam;

import org.springframework.stereotype.Service;

@Service
public class QuestionRecommendBaseService extends DtoBaseService<QuestionRecommendBaseDao,QuestionRecommendParam,QuestionRecommendDto> implements IQuestionRecommendBaseService {

    /**
     * Returns the same page object that was passed in, after the inherited list call; the base
     * call's own return value is dropped.
     */
    public Page<QuestionRecommendDto> listPage(Object object, Page page) {
        super.list(object, page);
        return page;
    }
}
