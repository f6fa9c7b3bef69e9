/*
 * One ranked student: number is their count, shown with name, avatar and class name.
 */
package net.weltato.identify.dto;

import lombok.Data;

@Data
public class UsageRankDto {

    private Long userId;

    private String userName;

    private String avatar;

    private String className;

    private Integer number;
}
