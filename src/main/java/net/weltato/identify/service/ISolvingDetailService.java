/*
 * Solving-detail operations: the param carries detail and coordinate as JSON strings, while the
 * dto holds them as Object, which the tests read back as a Map and a List.
 */
package net.weltato.identify.service;

import java.util.List;

import net.weltato.identify.dto.SolvingDetailDto;
import net.weltato.identify.param.SolvingDetailParam;
import net.weltato.identify.param.SolvingDetailUpdateForm;

public interface ISolvingDetailService {

    SolvingDetailDto addOne(SolvingDetailParam objectAdd);

    int updateOne(SolvingDetailUpdateForm objectUpdate);

    boolean deleteBatchDetail(List<Long> identifyIds);
}
