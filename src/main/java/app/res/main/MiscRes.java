package app.res.main;

/**
* 外部类型资源
*/
public abstract class MiscRes {
	/*raw文件*/
	public static int miscRes1 = 2131886083;

}
