// Stand-in for the platform's subject cache and subject service: reads the platform_subject table of platform.sql.
package com.we.service;

import com.we.base.subject.dto.SubjectDto;
import com.we.base.subject.service.ISubjectBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TermSubjectCacheService implements ISubjectBaseService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public SubjectDto get(Long id) {
        return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT id, name FROM platform_subject WHERE id = ?",
                new BeanPropertyRowMapper<>(SubjectDto.class), id));
    }

    public SubjectDto getSubject(Long id) {
        return get(id);
    }

    public List<SubjectDto> getSubjectByName(String name) {
        return jdbcTemplate.query("SELECT id, name FROM platform_subject WHERE name = ? ORDER BY id",
                new BeanPropertyRowMapper<>(SubjectDto.class), name);
    }
}
