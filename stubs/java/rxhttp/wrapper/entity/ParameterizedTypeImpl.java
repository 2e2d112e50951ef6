// Stand-in for RxHttp (not served): a plain ParameterizedType implementation used to build
// generic types such as BaseBean<T> or List<T> at run time.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {

    private final Type rawType;
    private final Type ownerType;
    private final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type rawType, Type... actualTypeArguments) {
        this.rawType = Objects.requireNonNull(rawType, "rawType == null");
        this.actualTypeArguments = actualTypeArguments == null ? new Type[0] : actualTypeArguments.clone();
        for (Type argument : this.actualTypeArguments) {
            Objects.requireNonNull(argument, "type argument == null");
        }
        if (rawType instanceof Class) {
            Class<?> rawClass = (Class<?>) rawType;
            TypeVariable<?>[] parameters = rawClass.getTypeParameters();
            if (parameters.length != this.actualTypeArguments.length) {
                throw new IllegalArgumentException(rawClass.getName() + " takes " + parameters.length
                        + " type argument(s), got " + this.actualTypeArguments.length);
            }
            this.ownerType = rawClass.getDeclaringClass();
        } else {
            this.ownerType = null;
        }
    }

    /** Returns {@code rawType<actualTypeArguments...>}, e.g. {@code get(List.class, User.class)}. */
    public static ParameterizedType get(Type rawType, Type... actualTypeArguments) {
        // This stub sets every extra type as a direct argument of rawType, so get(List.class,
        // BaseBean.class, User.class) throws, because List takes one argument. RxHttp's own get
        // nests the trailing types instead and gives List<BaseBean<User>>.
        return new ParameterizedTypeImpl(rawType, actualTypeArguments);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) other;
        return rawType.equals(that.getRawType())
                && Objects.equals(ownerType, that.getOwnerType())
                && Arrays.equals(actualTypeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(rawType.getTypeName());
        if (actualTypeArguments.length > 0) {
            text.append('<');
            for (int i = 0; i < actualTypeArguments.length; i++) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(actualTypeArguments[i].getTypeName());
            }
            text.append('>');
        }
        return text.toString();
    }
}
