// Stand-in for the platform's BaseMapper: each mapper's XML holds these five statements for its table.
package com.we.core.db.base;

import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BaseMapper<P> {

    /** Inserts the row and writes the generated id back to the param's id. */
    int add(P param);

    /** By the form's id, with its non-null fields. */
    int update(Object form);

    int delete(long id);

    <T> T get(long id);

    /** Rows matching the example's non-null fields, limited by the page. */
    <T> List<T> list(@Param("param") Object example, @Param("page") Page page);
}
