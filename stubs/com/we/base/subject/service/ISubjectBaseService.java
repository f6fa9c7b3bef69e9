// Stand-in for the platform's subject service.
package com.we.base.subject.service;

import com.we.base.subject.dto.SubjectDto;

public interface ISubjectBaseService {

    /** Null for an unknown id. */
    SubjectDto get(Long id);
}
