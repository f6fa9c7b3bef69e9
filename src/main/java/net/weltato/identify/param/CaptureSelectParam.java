/*
 * Filters for capture queries; subject 0 and empty or null times filter nothing.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class CaptureSelectParam {

    private Long createrId;

    private Long subjectId;

    private String startTime;

    private String endTime;
}
