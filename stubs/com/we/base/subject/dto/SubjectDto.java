// Stand-in for the platform's subject.
package com.we.base.subject.dto;

import lombok.Data;

@Data
public class SubjectDto {

    private Long id;

    private String name;
}
