/*
 * Filters a student's topics by type, subject and time; an empty startTime sets no bound.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class IdentifyTopicSelectParam {

    private Long studentId;

    private Integer type;

    private Long subjectId;

    private String startTime;

    private String endTime;
}
