package net.weltato.identify;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The start: joins the services, the platform's services and the mappers to the database. A caller
 * starts it with SpringApplication and takes the services from the context.
 */
@SpringBootApplication(scanBasePackages = {"net.weltato.identify", "com.we"})
@MapperScan("net.weltato.identify.dao")
public class IdentifyApplication {
}
