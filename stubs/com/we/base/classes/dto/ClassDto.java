// Stand-in for the platform's class.
package com.we.base.classes.dto;

import lombok.Data;

@Data
public class ClassDto {

    private Long id;

    private String name;
}
