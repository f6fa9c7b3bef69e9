/*
 * Topic operations: addOne returns the stored topic with its id and identifyEmpty flag set, while
 * updateOne and delete return counts of rows changed.
 */
package net.weltato.identify.service;

import java.util.List;

import net.weltato.identify.dto.IdentifyTopicDto;
import net.weltato.identify.param.IdentifyTopicParam;
import net.weltato.identify.param.IdentifyTopicUpdateForm;

public interface IIdentifyTopicService {

    IdentifyTopicDto addOne(IdentifyTopicParam objectAdd);

    int updateOne(IdentifyTopicUpdateForm objectUpdate);

    int delete(long id);

    IdentifyTopicDto get(long id);

    boolean deleteBatchIdentify(List<Long> identifyIds);
}
