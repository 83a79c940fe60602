package com.vd;

/**
 * @deprecated Use {@link JaVaDeConfiguration} instead.
 */
@Deprecated
public class VDProjectConfiguration {
	/**
	 * Created once, when this class is first loaded.
	 */
	public static final JaVaDeConfiguration INSTANCE = new JaVaDeConfiguration();
}
