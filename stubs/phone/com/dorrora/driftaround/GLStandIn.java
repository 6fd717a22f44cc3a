// Stand-in for the GL renderer: these machines have no GL. It hands out texture ids and takes
// every other GL10 call without drawing anything.
package com.dorrora.driftaround;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

final class GLStandIn {
	static GL10 create() {
		int[] lastId = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures") && args[1] instanceof int[])
						for (int i = 0; i < (Integer) args[0]; i++)
							((int[]) args[1])[(Integer) args[2] + i] = ++lastId[0];
					Class<?> type = method.getReturnType();
					return type == int.class ? 0 : type == boolean.class ? false : null;
				});
	}
}
