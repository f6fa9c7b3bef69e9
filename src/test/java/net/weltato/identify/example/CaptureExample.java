/*
 * Runs outside the tests with no rollback, so the rows it adds are really written before being
 * deleted. The query filters on the creater only and uses a Page with no size, so the delete at
 * the end takes every capture of 201 that the query returns. The try-with-resources closes the
 * Spring context when main ends.
 */
package net.weltato.identify.example;

import com.we.core.db.page.Page;

import java.util.List;

import net.weltato.identify.IdentifyApplication;
import net.weltato.identify.dto.CaptureResultDto;
import net.weltato.identify.param.CaptureResultParam;
import net.weltato.identify.param.CaptureSelectParam;
import net.weltato.identify.service.CaptureResultBaseService;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A caller's use: adds capture results for student 201 in two subjects, prints them with their subject
 * names and removes them again.
 */
public class CaptureExample {

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(IdentifyApplication.class, args)) {
            CaptureResultBaseService captureResults = context.getBean(CaptureResultBaseService.class);
            // One capture per subject id, so two rows are added.
            for (long subjectId : new long[] {1, 2}) {
                CaptureResultParam capture = new CaptureResultParam();
                capture.setSubjectId(subjectId);
                capture.setCreaterId(201L);
                captureResults.addBaseEntity(capture);
            }
            CaptureSelectParam select = new CaptureSelectParam();
            select.setCreaterId(201L);
            List<CaptureResultDto> results = captureResults.queryCaptureResult(select, new Page());
            // subjectName is filled in by the query, not set on the param.
            results.forEach(result -> System.out.println("capture " + result.getId() + ": " + result.getSubjectName()));
            captureResults.deleteCaptureResult(results.stream().map(CaptureResultDto::getId).toList());
        }
    }
}
