/*
 * An identify topic row; identifyEmpty is 1 when added without a solving detail and 0 with one,
 * and subjectName stays null for an unknown subject.
 */
package net.weltato.identify.dto;

import java.util.Date;

import lombok.Data;

@Data
public class IdentifyTopicDto {

    private Long id;

    private Long subjectId;

    private Integer type;

    private Integer identifyEmpty;

    private Long createrId;

    private Date createTime;

    private String subjectName;
}
