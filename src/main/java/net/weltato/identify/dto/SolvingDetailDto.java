/*
 * detail and coordinate hold parsed JSON, such as a Map and a List.
 */
package net.weltato.identify.dto;

import lombok.Data;

@Data
public class SolvingDetailDto {

    private Long id;

    private Long identifyId;

    private Object detail;

    private Object coordinate;
}
