/*
 * Input for storing a topic's solving detail; chained setters return this, so several values can
 * be set in one expression.
 */
package net.weltato.identify.param;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SolvingDetailParam {

    private Long id;

    private Long identifyId;

    private String detail;

    private String coordinate;

    private Long createrId;
}
