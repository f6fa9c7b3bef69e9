CREATE TABLE IF NOT EXISTS capture_result (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    identify_id BIGINT,
    work_id BIGINT,
    subject_id BIGINT,
    status INT,
    print_number INT DEFAULT 0,
    wrong_number INT DEFAULT 0,
    creater_id BIGINT,
    create_time DATETIME DEFAULT NOW()
);
CREATE TABLE IF NOT EXISTS identify_topic (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    subject_id BIGINT,
    type INT,
    identify_empty INT DEFAULT 0,
    creater_id BIGINT,
    create_time DATETIME DEFAULT NOW()
);
CREATE TABLE IF NOT EXISTS solving_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    identify_id BIGINT,
    detail TEXT,
    coordinate TEXT,
    creater_id BIGINT,
    create_time DATETIME DEFAULT NOW()
);
CREATE TABLE IF NOT EXISTS question_recommend (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    identify_id BIGINT,
    question_id BIGINT,
    create_time DATETIME DEFAULT NOW()
);
