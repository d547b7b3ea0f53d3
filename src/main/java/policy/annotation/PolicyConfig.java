/*
 * A runtime annotation holding a policy version (default 0) and a list of PolicyItem entries.
 */
package policy.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PolicyConfig
{
  long version() default 0L;
  
  PolicyItem[] policyItem() default {};
}
