/*
 * Input for adding or updating a recommendation; adding writes the new id into id.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class QuestionRecommendParam {

    private Long id;

    private Long identifyId;

    private Long questionId;
}
