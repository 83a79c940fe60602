// Stand-in for the unavailable code-generator library com.cc.jcg, written from the project's calls.
package com.cc.jcg;

/**
 * Told about every file written by {@link MBundle#generateCode(boolean)}: first onNew, then on with
 * the whole file text.
 */
public interface MGeneratedCodeListener {

    void onNew(MJavaFile type);

    void onNew(MEnum type);

    void onNew(MClass type);

    void onNew(MInterface type);

    void onNew(MAnnotation type);

    void on(MJavaFile type, String code);

    void on(MEnum type, String code);

    void on(MClass type, String code);

    void on(MInterface type, String code);

    void on(MAnnotation type, String code);
}
