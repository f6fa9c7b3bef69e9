// Stand-in for the platform's Page: a page with no size does not limit.
package com.we.core.db.page;

import java.util.List;

import lombok.Data;

@Data
public class Page<T> {

    private List<T> list;

    /** Counted from 1. */
    private Integer currentPage = 1;

    private Integer pageSize;
}
