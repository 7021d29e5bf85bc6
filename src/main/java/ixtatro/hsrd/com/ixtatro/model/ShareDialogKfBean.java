/*
 * Holds public contact strings plus a list of nested LIST name and phone pairs. toString prints
 * the top-level fields and the list, whose entries print through LIST.toString.
 */
package ixtatro.hsrd.com.ixtatro.model;

import java.util.List;

public class ShareDialogKfBean {
    public String weixinhao;
    public String phone;
    public String email;
    public String gfwz;
    public String gghz;
    public List<LIST> list;

    /**
     * Inner (non-static) class, so entries need an enclosing ShareDialogKfBean to be created.
     */
    public class LIST{
        public String name;
        public String phone;

        @Override
        public String toString() {
            return "LIST{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ShareDialogKfBean{" +
                "weixinhao='" + weixinhao + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", gfwz='" + gfwz + '\'' +
                ", gghz='" + gghz + '\'' +
                ", list=" + list +
                '}';
    }
}
