package profile.edit;

/**
 * @desp: 资料栏位
 */
public enum ProfileField {
    /*1.用户名*/
    USERNAME,
    /*2.性别*/
    GENDER,
    /*3.头像*/
    PORTRAIT,
    /*4.身高*/
    HEIGHT,
    /*5.体重*/
    WEIGHT,
    /*6.生日*/
    BIRTHDAY;
}
