/*
 * A capture result row as read back: status holds a CaptureStatus key, printNumber starts at 0,
 * and subjectName is filled from subjectId.
 */
package net.weltato.identify.dto;

import java.util.Date;

import lombok.Data;

@Data
public class CaptureResultDto {

    private Long id;

    private Long identifyId;

    private Long workId;

    private Long subjectId;

    private Integer status;

    private Integer printNumber;

    private Integer wrongNumber;

    private Long createrId;

    private Date createTime;

    private String subjectName;
}
