/*
 * Input for adding a topic: subjectName can stand in for subjectId, and solvingDetail and
 * coordinate are JSON text.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class IdentifyTopicParam {

    private Long id;

    private Long subjectId;

    private Integer type;

    private Integer identifyEmpty;

    private Long createrId;

    private String subjectName;

    private String solvingDetail;

    private String coordinate;
}
