package type.checker;

import app.routing.PlainType;
import app.routing.ResolvedType;

/** A captured type (kotlin-reflect NewCapturedType). */
public abstract class CapturedTypeRef extends PlainType {
    public ResolvedType lowerType;
}
