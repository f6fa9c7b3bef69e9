/*
 * Checks CaptureResultBaseService against a real database through the Spring context, adding rows
 * with creater 203 and reading them back. The helper add builds a capture param, and names returns
 * only the subject names of a query, so each listing assert compares an ordered list of names.
 * Rows are backdated with direct SQL where a date filter must be tested.
 */
package net.weltato.identify;

import static org.junit.jupiter.api.Assertions.*;

import com.we.core.db.page.Page;

import java.util.List;

import net.weltato.identify.dto.CaptureResultDto;
import net.weltato.identify.enums.CaptureStatus;
import net.weltato.identify.param.CaptureResultParam;
import net.weltato.identify.param.CaptureSelectParam;
import net.weltato.identify.service.CaptureResultBaseService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each test runs in a transaction that Spring rolls back at its end, so the identify ids 9001 to
 * 9003 can be reused across tests.
 */
@SpringBootTest(classes = IdentifyApplication.class)
@Transactional
class CaptureResultTest {

    @Autowired
    CaptureResultBaseService service;

    @Autowired
    JdbcTemplate jdbcTemplate;

    CaptureResultDto add(long identifyId, long workId, long subjectId) {
        CaptureResultParam param = new CaptureResultParam();
        param.setIdentifyId(identifyId);
        param.setWorkId(workId);
        param.setSubjectId(subjectId);
        param.setCreaterId(203L);
        return service.addBaseEntity(param);
    }

    /**
     * A null pageSize returns every matching row, as the first listing assert expects all three.
     */
    List<String> names(Long subjectId, String startTime, String endTime, Integer pageSize) {
        CaptureSelectParam param = new CaptureSelectParam();
        param.setCreaterId(203L);
        param.setSubjectId(subjectId);
        param.setStartTime(startTime);
        param.setEndTime(endTime);
        Page<CaptureResultDto> page = new Page<>();
        page.setPageSize(pageSize);
        return service.queryCaptureResult(param, page).stream().map(CaptureResultDto::getSubjectName).toList();
    }

    @Test
    void addReadsBackByIdentifyIdAndWithSubjectName() {
        CaptureResultDto added = add(9001, 9101, 1);
        // printNumber was never set on the param, yet the new row reads 0.
        assertEquals(0, added.getPrintNumber());
        // getByIdentifyId finds the row by the identify id given to add, and queryCaptureDetail
        // adds the name Math for subject 1.
        assertEquals(added.getId(), service.getByIdentifyId(9001).getId());
        assertEquals("Math", service.queryCaptureDetail(added.getId()).getSubjectName());
    }

    @Test
    void queryCaptureResultNamesFiltersAndPages() {
        add(9001, 9101, 1);
        add(9002, 9101, 2);
        // Backdates the third capture to a fixed past day so only some date ranges include it.
        jdbcTemplate.update("UPDATE capture_result SET create_time = '2020-01-01' WHERE id = ?", add(9003, 9102, 1).getId());
        // Subject 0 and empty times filter nothing: the expected order puts the second capture
        // (English) first and the backdated one last.
        assertEquals(List.of("English", "Math", "Math"), names(0L, "", "", null));
        assertEquals(List.of("Math", "Math"), names(1L, null, null, null));
        // A start after the backdated day drops that row, leaving the two current ones.
        assertEquals(List.of("English", "Math"), names(null, "2021-01-01", null, null));
        // An end equal to the backdated day still includes the row dated that day.
        assertEquals(List.of("Math"), names(null, "2019-12-31", "2020-01-01", null));
        // Page size 1 keeps only the first row of the full order, English.
        assertEquals(List.of("English"), names(null, null, null, 1));

        // listPage matches the example's non-null workId: captures 9001 and 9002 share work 9101,
        // so two rows, written into the same page it returns.
        CaptureResultParam example = new CaptureResultParam();
        example.setWorkId(9101L);
        Page<CaptureResultDto> page = new Page<>();
        assertSame(page, service.listPage(example, page));
        assertEquals(2, page.getList().size());
    }

    @Test
    void bookkeepingChangesTheRowAndWorkIdFindsIt() {
        CaptureResultDto added = add(9001, 9101, 1);
        // Status is set by capture id, while the print and wrong counters below are keyed by
        // identify id 9001.
        service.updateStatus(added.getId(), CaptureStatus.IDENTIFIED);
        service.incrementPrintNumber(9001L);
        service.updateWrongNumber(9001L);
        CaptureResultDto row = service.queryCaptureDetail(added.getId());
        // Each value ends at 1: the key of IDENTIFIED, printNumber 0 plus one, and wrongNumber
        // after a single call.
        assertEquals(List.of(1, 1, 1), List.of(row.getStatus(), row.getPrintNumber(), row.getWrongNumber()));
        assertEquals(List.of(added.getId()), service.queryByWorkId(List.of(9101L)).stream().map(CaptureResultDto::getId).toList());
        // An empty work id list gives an empty result rather than an error.
        assertTrue(service.queryByWorkId(List.of()).isEmpty());
    }
}
