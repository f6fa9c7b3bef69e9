/*
 * Updates a solving detail; the tests find it by identifyId, leaving id null.
 */
package net.weltato.identify.param;

import lombok.Data;

@Data
public class SolvingDetailUpdateForm {

    private Long id;

    private Long identifyId;

    private String detail;

    private String coordinate;
}
