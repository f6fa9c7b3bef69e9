/*
 * Input for adding a capture; a printNumber left null comes back as 0 on the stored row.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class CaptureResultParam {

    private Long id;

    private Long identifyId;

    private Long workId;

    private Long subjectId;

    private Integer status;

    private Integer printNumber;

    private Integer wrongNumber;

    private Long createrId;
}
