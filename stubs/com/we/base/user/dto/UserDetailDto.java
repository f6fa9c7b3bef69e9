// Stand-in for the platform's user details.
package com.we.base.user.dto;

import lombok.Data;

@Data
public class UserDetailDto {

    private Long id;

    private String fullName;

    private String avatar;
}
