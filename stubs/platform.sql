-- Stand-in for the platform's own data: subjects, classes and users, with a small sample platform.
CREATE TABLE IF NOT EXISTS platform_subject (id BIGINT PRIMARY KEY, name VARCHAR(50));
CREATE TABLE IF NOT EXISTS platform_class (id BIGINT PRIMARY KEY, name VARCHAR(50));
CREATE TABLE IF NOT EXISTS platform_user (id BIGINT PRIMARY KEY, full_name VARCHAR(50), avatar VARCHAR(200), student TINYINT);
CREATE TABLE IF NOT EXISTS platform_class_user (class_id BIGINT, user_id BIGINT, PRIMARY KEY (class_id, user_id));
INSERT IGNORE INTO platform_subject VALUES (1, 'Math'), (2, 'English'), (3, 'Physics');
INSERT IGNORE INTO platform_class VALUES (10, 'Class 1'), (11, 'Class 2'), (12, 'Class 3');
INSERT IGNORE INTO platform_user VALUES (100, 'Li Ming', 'avatars/100.png', 0), (101, 'Zhao Lei', 'avatars/101.png', 0),
    (201, 'Wang Fang', 'avatars/201.png', 1), (202, 'Chen Jie', 'avatars/202.png', 1), (203, 'Liu Yang', 'avatars/203.png', 1);
-- Teacher 100 teaches classes 10 and 11, where student 202 is in both; teacher 101's class 12 has no students.
INSERT IGNORE INTO platform_class_user VALUES (10, 100), (11, 100), (12, 101), (10, 201), (10, 202), (11, 202), (11, 203);
