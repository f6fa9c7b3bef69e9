/*
 * One question linked to an identify id, read back with its creation time.
 */
package net.weltato.identify.dto;

import java.util.Date;

import lombok.Data;

@Data
public class QuestionRecommendDto {

    private Long id;

    private Long identifyId;

    private Long questionId;

    private Date createTime;
}
