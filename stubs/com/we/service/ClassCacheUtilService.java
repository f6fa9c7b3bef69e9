// Stand-in for the platform's class cache: reads the platform_class table of platform.sql.
package com.we.service;

import com.we.base.classes.dto.ClassDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ClassCacheUtilService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public ClassDto getClassDto(Long id) {
        return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT id, name FROM platform_class WHERE id = ?",
                new BeanPropertyRowMapper<>(ClassDto.class), id));
    }
}
