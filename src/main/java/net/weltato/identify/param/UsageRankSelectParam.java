/*
 * Ranking filters; a classId of 0 counts as no class, so teacherId decides the students.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class UsageRankSelectParam {

    private Long teacherId;

    private Long classId;

    private Long subjectId;

    private String startTime;

    private String endTime;
}
