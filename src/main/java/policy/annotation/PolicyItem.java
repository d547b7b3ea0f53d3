/*
 * A runtime annotation describing one policy entry: its key, value type, one default field per
 * type, and build method, page and user-override options.
 */
package policy.annotation;

import policy.proto.ValueType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PolicyItem
{
  String key() default "key_default";
  
  ValueType valueType() default ValueType.int32Value;
  
  boolean booleanValue() default false;
  
  int intValue() default 0;
  
  long longValue() default 0L;
  
  float floatValue() default 0.0F;
  
  double doubleValue() default 0.0D;
  
  String stringValue() default "";
  
  /**
   * Unlike the other array members, this default holds one zero byte rather than being empty.
   */
  byte[] bytesValue() default {0};
  
  String[] stringArrayValue() default {};
  
  int[] intArrayValue() default {};
  
  String buildMethod() default "";
  

  String page() default "page_default";
  

  boolean userOverride() default false;
}
