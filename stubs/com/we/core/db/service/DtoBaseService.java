// Stand-in for the platform's DtoBaseService: CRUD through the mapper D, rows read as T.
package com.we.core.db.service;

import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class DtoBaseService<D extends BaseMapper<P>, P, T> {

    @Autowired
    protected D mapper;

    /** Inserts, then reads the row back by the id written into the param. */
    public T add(P param) {
        mapper.add(param);
        long id = (Long) SystemMetaObject.forObject(param).getValue("id");
        return get(id);
    }

    public List<T> batchAdd(List<P> params) {
        return params.stream().map(this::add).toList();
    }

    public int update(Object form) {
        return mapper.update(form);
    }

    public int batchUpdate(List<?> forms) {
        return forms.stream().mapToInt(this::update).sum();
    }

    public int delete(long id) {
        return mapper.delete(id);
    }

    public int batchDelete(List<Long> ids) {
        return ids.stream().mapToInt(id -> delete(id)).sum();
    }

    public T get(long id) {
        return mapper.get(id);
    }

    /** The first row matching the example, or null. */
    public T get(Object example) {
        List<T> rows = list(example, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> list(List<Long> ids, Page page) {
        return ids.stream().map(id -> get(id.longValue())).filter(Objects::nonNull).toList();
    }

    public List<T> list(Map<String, Object> example, Page page) {
        return list((Object) example, page);
    }

    /** Writes the rows into the page, when one is given, and returns them. */
    public List<T> list(Object example, Page page) {
        List<T> rows = mapper.list(example, page);
        if (page != null) {
            page.setList(rows);
        }
        return rows;
    }
}
