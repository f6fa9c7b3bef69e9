/*
 * Updates the topic with this id; null fields leave their columns unchanged.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class IdentifyTopicUpdateForm {

    private Long id;

    private Long subjectId;

    private Integer type;

    private Integer identifyEmpty;
}
