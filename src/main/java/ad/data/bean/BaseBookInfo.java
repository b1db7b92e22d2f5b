package ad.data.bean;

/**
 * 书籍基础信息
 */
public abstract class BaseBookInfo extends app.model.BaseBookInfo {

}
