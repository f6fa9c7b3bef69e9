// Stand-in for the platform's user cache: reads the platform_user and platform_class_user tables of platform.sql.
package com.we.service;

import com.we.base.user.dto.UserDetailDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserCacheService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** The students of the class. */
    public List<Long> list4ClassStudent(Long classId) {
        return jdbcTemplate.queryForList("SELECT u.id FROM platform_class_user c JOIN platform_user u ON u.id = c.user_id"
                + " WHERE c.class_id = ? AND u.student = 1 ORDER BY u.id", Long.class, classId);
    }

    /** The classes of the user, a teacher's or a student's. */
    public Long[] getUserClass(Long userId) {
        return jdbcTemplate.queryForList("SELECT class_id FROM platform_class_user WHERE user_id = ? ORDER BY class_id",
                Long.class, userId).toArray(new Long[0]);
    }

    public UserDetailDto getUserDetailDto(Long id) {
        return DataAccessUtils.singleResult(jdbcTemplate.query("SELECT id, full_name, avatar FROM platform_user WHERE id = ?",
                new BeanPropertyRowMapper<>(UserDetailDto.class), id));
    }
}
