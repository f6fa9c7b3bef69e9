/*
 * A subject id with its display name, separate from the platform's own subject type.
 */
package net.weltato.identify.dto;

import lombok.Data;

@Data
public class SubjectDto {

    private Long subjectId;

    private String subjectName;
}
