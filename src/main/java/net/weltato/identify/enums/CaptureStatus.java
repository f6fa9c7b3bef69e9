package net.weltato.identify.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The states of a capture. Only the key is stored.
 */
@Getter
@AllArgsConstructor
public enum CaptureStatus {

    IDENTIFYING(0),

    IDENTIFIED(1),

    FAILED(2);

    private final Integer key;
}
