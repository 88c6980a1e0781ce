package unnamed;

import com.jallenia.base.data.bean.EarnGoldBean;

/** Hands the earn page fresh data on the event bus; EarnGoldEvent is the form the other tabs post. */
public class InitEarnPageEvent {
    private EarnGoldBean earnGoldBean;

    public EarnGoldBean getEarnGoldBean() {
        return earnGoldBean;
    }

    public void setEarnGoldBean(EarnGoldBean earnGoldBean) {
        this.earnGoldBean = earnGoldBean;
    }
}
